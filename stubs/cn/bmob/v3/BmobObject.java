/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3), which no registry here serves: the base of the
 * objects a query reads. It carries nothing of its own.
 */
package cn.bmob.v3;

public class BmobObject {
}
