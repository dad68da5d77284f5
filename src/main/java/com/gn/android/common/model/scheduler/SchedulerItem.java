/*
 * Pairs an activity class with a non-negative priority and a mutable wait counter, which
 * ActivityScheduler raises and resets while it replays app starts. The priority decides at which
 * starts the item is eligible and also adds to its score.
 */
package com.gn.android.common.model.scheduler;

import android.app.Activity;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class SchedulerItem {

	private final Class<? extends Activity> activity;
	private int priority;
	/**
	 * Number of eligible starts this item has lost since it last won; never negative.
	 */
	private int iterationsWaited;

	public SchedulerItem( final Class<? extends Activity> activity, final int priority ) {
		if (activity == null)
			throw new ArgumentNullException();
		// Zero is accepted here, but ActivityScheduler's float modulo by zero is NaN, so an item
		// with priority 0 never enters a queue.
		if (priority < 0)
			throw new IllegalArgumentException( "The scheduler item could not been created, because the passed priority value is invalid." );

		this.activity = activity;
		this.priority = priority;
		setIterationsWaited( 0 );
	}

	public Class<? extends Activity> getActivity() {
		return this.activity;
	}

	public int getPriority() {
		return this.priority;
	}

	public int getIterationsWaited() {
		return this.iterationsWaited;
	}

	public void setIterationsWaited( final int iterationsWaited ) {
		if (iterationsWaited < 0)
			throw new IllegalArgumentException( "The iteration waited field could not been set, because the passed value is invalid." );

		this.iterationsWaited = iterationsWaited;
	}

	@Override
	public boolean equals( Object obj ) {
		return Comparer.equals( this, obj, true );
	}

	@Override
	public int hashCode() {
		return HashCodeCalculator.calcHashcode( this, true );
	}

	@Override
	public String toString() {
		return "SchedulerItem [activity=" + this.activity + ", priority=" + this.priority + ", iterationsWaited=" + this.iterationsWaited + "]";
	}

}
