/*
 * Unchecked exception that wraps another throwable as its cause.
 */
package app.render;

public class RenderException extends RuntimeException
{
	public RenderException(Throwable wrapped)
	{
		super(wrapped);
	}
}
