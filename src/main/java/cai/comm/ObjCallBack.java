/*
 * A CallBack bound to one object that prints the object, its class name, and each delivered header
 * and payload to standard output.
 */
package cai.comm;

public class ObjCallBack implements CallBack {
    Object o;
public ObjCallBack(Object o) {
    this.o = o;
}
public void run(String header, Object data) {
    System.out.println("***** Object CallBack for Object "+o+" of class"+o.getClass().getName());
    System.out.println("Header -> "+header);
    System.out.println("Body -> "+data);
}
};
