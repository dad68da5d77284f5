/*
 * Signals that no activity could take an email send intent; as a subclass, existing
 * ActivityNotFoundException handlers still catch it.
 */
package com.gn.android.model.bug;

import android.content.ActivityNotFoundException;

public class NoEmailActivityFoundException extends ActivityNotFoundException
{
   private static final long serialVersionUID = 5237556769355124637L;

   
   public NoEmailActivityFoundException()
   {
      super();
   }
   
   
   public NoEmailActivityFoundException(String name)
   {
      super(name);
   }
}
