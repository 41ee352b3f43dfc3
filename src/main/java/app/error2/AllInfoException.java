/*
 * Checked exception that carries an AllInfo value, which the catcher reads through getInfo.
 */
package app.error2;

import com.cydabex.beans.AllInfo;

public class AllInfoException extends Exception
{
	private AllInfo info;
	
	public AllInfoException(AllInfo info)
	{
		this.info = info;
	}

	public AllInfo getInfo()
	{
		return info;
	}
}
