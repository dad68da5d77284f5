/*
 * The two choices offered by YesNoAnswers, in display order.
 */
package com.gn.common.control.console.userinput;

public enum YesNoEnum
{
	YES, NO
}
