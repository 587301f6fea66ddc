/*
 * A logging contract of five method names, each overloaded to take a tag and a message, with or
 * without a Throwable, and each returning an int.
 */
package com.renvivia.view.widget.photoview.log;

public interface Logger
{
	public int d(String tag, String msg);
	
	public int d(String tag, String msg, Throwable tr);
	
	public int e(String tag, String msg);
	
	public int e(String tag, String msg, Throwable tr);

	public int i(String tag, String msg);
	
	public int i(String tag, String msg, Throwable tr);
	
	public int v(String tag, String msg);
	
	public int v(String tag, String msg, Throwable tr);
	
	public int w(String tag, String msg);
	
	public int w(String tag, String msg, Throwable tr);
	
}
