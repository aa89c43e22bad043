package app.tablecontents.anim;

/**
 * The animation a ClearFlagListener belongs to.
 */
interface ClearFlagHost {
}
