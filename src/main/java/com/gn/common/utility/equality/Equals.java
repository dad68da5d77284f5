package com.gn.common.utility.equality;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention is required, because the comparer reads this annotation through reflection.
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Equals {

	/**
	 * Leaving this at true keeps the field in comparisons, and setting it to false excludes it.
	 */
	public boolean useInEquals() default true;
}
