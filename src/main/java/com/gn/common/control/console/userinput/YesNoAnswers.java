/*
 * Answer set offering the two YesNoEnum constants, typed as "yes" or "no".
 */
package com.gn.common.control.console.userinput;

public class YesNoAnswers extends EnumAnswers
{
	public YesNoAnswers()
	{
		super(YesNoEnum.values());
	}
}
