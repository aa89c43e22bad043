/*
 * Holds one fixed integer view identifier as a static constant.
 */
package app.resources.ids;

public abstract class ViewIds {
  public static final int mainViewId = 2131296596;
}
