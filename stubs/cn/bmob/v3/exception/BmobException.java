/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3), which no registry here serves: the error a query
 * answers with.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
