/*
 * Answer set that wraps each element of an arbitrary list as a plain Answer.
 */
package com.gn.common.control.console.userinput;

import com.gn.common.exception.ArgumentNullException;

import java.util.List;

public class ObjectAnswers extends Answers
{
	public ObjectAnswers(List<?> possibleAnswers)
	{
		super(createAnswers(possibleAnswers));
	}
	
	/**
	 * This method runs before the super constructor, so it is static. A single null element aborts
	 * the whole build with IllegalArgumentException, and no partial array is returned.
	 */
	static Answer[] createAnswers(List<?> possibleAnswers)
	{
		if (possibleAnswers == null)
		{
			throw new ArgumentNullException();
		}
		
		Answer[] answers = new Answer[possibleAnswers.size()];
		for (int i = 0; i < possibleAnswers.size(); i++)
		{
			if (possibleAnswers.get(i) != null)
			{
				answers[i] = new Answer(possibleAnswers.get(i));
			}
			else
			{				
				throw new IllegalArgumentException("Die Antworten konnten nicht erstellt werden, da min. eine antwort [null] ist.");
			}
		}
		
		return answers;
	}
}
