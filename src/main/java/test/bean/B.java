/*
 * Holds an int set to 55 at construction and returns it.
 */
package test.bean;

public class B {
    int c = 55;
    public int getNumber() {
        return c;
    }
}
