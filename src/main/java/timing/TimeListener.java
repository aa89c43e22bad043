/*
 * Callback that receives a single time value as a long.
 */
package timing;

public interface TimeListener {
    void onTime(long time);
}
