package B;

/**
 * Stand-in for the request priority of the network image client no registry serves.
 */
public enum e_2 {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
