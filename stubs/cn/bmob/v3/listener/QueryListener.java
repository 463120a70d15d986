/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3), which no registry here serves: the answer to a
 * query, with the object or the error.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {
    public abstract void done(T object, BmobException e);
}
