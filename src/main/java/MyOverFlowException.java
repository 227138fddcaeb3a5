/**
 * Thrown by GraphCanvas.allCalc when a curve gives a value that is not a finite number.
 */
public class MyOverFlowException extends Exception {
}
