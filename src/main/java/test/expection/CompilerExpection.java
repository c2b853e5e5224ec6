/*
 * Unchecked exception that carries only a message.
 */
package test.expection;

public class CompilerExpection extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CompilerExpection(String message) {
        super(message);
    }
}
