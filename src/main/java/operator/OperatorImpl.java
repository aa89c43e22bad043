/*
 * Implements Operator by only storing the parameters it is built from.
 */
package operator;

public class OperatorImpl implements Operator {
    private final OperatorParams params;

    public OperatorImpl(OperatorParams params) {
        this.params = params;
    }
}
