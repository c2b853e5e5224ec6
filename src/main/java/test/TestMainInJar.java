/*
 * Prints values every second, read through the existing Instance objects, a freshly built B and a
 * static method, so a changed initializer in B shows only in the fresh B.
 */
package test;

import test.bean.A;
import test.bean.B;
import test.bean.Instance;

public class TestMainInJar {
    public static void main(String[] args) throws InterruptedException, ClassNotFoundException {
        System.out.println();
        while (true){
            Thread.sleep(1000);
            System.out.println("老的 " + Instance.a.getA() + " 新new出来的class" + new B().getNumber() + " static " + A.getNum());
        }

    }
}
