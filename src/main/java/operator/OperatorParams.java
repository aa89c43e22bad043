package operator;

/**
 * What a Operator is built from.
 */
public interface OperatorParams {
}
