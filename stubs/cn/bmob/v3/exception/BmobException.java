/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3), which no registry here serves: the error a query
 * answers with.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
