/*
 * A marker interface with no methods, implemented by OperatorImpl.
 */
package operator;

public interface Operator {
}
