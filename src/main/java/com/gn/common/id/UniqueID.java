package com.gn.common.id;

import com.gn.common.utility.UUIDCloner;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

import java.util.UUID;

/**
 * Verwaltung einer einzigartigen ID. Standardmä&szlig;ig wird die ID als {@link UUID} implementiert.
 *
 */
public class UniqueID extends ID
{

	/**
	 * Creates a new random identity each time, so two instances made this way are not expected to
	 * compare equal.
	 */
	public UniqueID()
	{
		super(UUID.randomUUID());
	}

	/**
	 * Copy constructor. Passing null fails with NullPointerException when getValue is called,
	 * before any cloning happens.
	 */
	public UniqueID(final UniqueID id)
	{
		super(UUIDCloner.clone(id.getValue()));
	}

	/**
	 * Erzeugt eine {@link UniqueID} mit dem &uuml;bergebenen {@link UUID}.
	 * 
	 * Der &uuml;bergebene Wert wird hierbei {@link UUIDCloner mit einem Clone} versorgt.
	 * 
	 * @param uuid
	 *            Die {@link UUID}
	 * @throws IllegalArgumentException
	 *             F&auml;llt diese Exception wenn anstatt der erwarteten {@link UUID} ein {@code null} übergeben
	 *             wird.
	 */
	protected UniqueID(final UUID uuid)
	{
		super(UUIDCloner.clone(uuid));
	}

	@Override
	protected UUID getValue()
	{
		// Safe only because every constructor stores a UUID. A subclass that passes some other
		// value through ID would fail here.
		return (UUID) super.getValue();
	}

	@Override
	public String value()
	{
		// Returns the textual form, not the UUID.
		return toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		return Comparer.equals(this, obj, true);
	}

	@Override
	public int hashCode()
	{
		return HashCodeCalculator.calcHashcode(this, true);
	}

	@Override
	public UniqueID createClone()
	{
		return new UniqueID(this);
	}

	/**
	 * Interpretiert den Vergleich zwischen {@code this} und {@code another} anhand der zu grunde liegenden
	 * {@code UUID}.
	 * 
	 * Hierf&uuml;r wird die bereits zur Kapselung verwendete {@code UUID} verwendet - man spricht daher vom
	 * {@code UUID}-Vergleich .
	 * 
	 */
	@Override
	public int compareTo(ID another)
	{
		// Exact class equality is required, so a subclass instance and a plain UniqueID never
		// compare, even with the same UUID.
		if (another == null || !this.getClass().equals(another.getClass()))
		{
			throw new ClassCastException("Der Vergleich konnte nicht durchgeführt werden, da die "
					+ "übergebene Instanz nicht mit dieser vergleichbar ist.");
		}

		// UUID ordering compares signed most-significant then least-significant bits.
		return this.getValue().compareTo(((UniqueID) another).getValue());
	}

	// STATIC
	/**
	 * Erstellt aus {@code uuid} eine {@link UniqueID}.
	 * 
	 * @param uuid
	 *            Die ID, welche zum erzeugen der {@link UniqueID} verwendet werden soll
	 * @return Gibt eine {@link UniqueID} zur&uuml;ck
	 * 
	 * @throws IllegalArgumentException
	 *             f&auml;llt diese Exception, wenn {@code uuid} keinem g&uuml;ltigen {@link UUID}-Format entspricht.
	 */
	public static UniqueID parse(final String uuid)
	{
		// UUID.fromString throws IllegalArgumentException for malformed input and
		// NullPointerException for null.
		return new UniqueID(UUID.fromString(uuid));
	}

}
