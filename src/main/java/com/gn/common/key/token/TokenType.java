/*
 * Registry linking each token kind to a type name, its token class and the marshaller class that
 * reads it. The from... lookups scan values() in declaration order and return the first match or
 * null. The marshallerFor variants instead throw when nothing matches and build a fresh marshaller
 * by reflection on every call. TypedTokenMarshaller and the concrete marshallers use
 * fromTokenClassName and marshallerFor to dispatch on the type attribute written in XML.
 */
package com.gn.common.key.token;

import com.gn.common.exception.ArgumentNullException;

public enum TokenType {
    /**
     * fromTypeName matches this first column, while the XML type attribute and fromTokenClassName
     * use the class simple name, for example "Char" versus "CharToken".
     */
    BOOLEAN("Boolean", BooleanToken.class, PrimitiveTokenMarshaller.class),
    BYTE("Byte", ByteToken.class, PrimitiveTokenMarshaller.class),
    CHAR("Char", CharToken.class, PrimitiveTokenMarshaller.class),
    DOUBLE("Double", DoubleToken.class, PrimitiveTokenMarshaller.class),
    FLOAT("Float", FloatToken.class, PrimitiveTokenMarshaller.class),
    INTEGER("Integer", IntegerToken.class, PrimitiveTokenMarshaller.class),
    LONG("Long", LongToken.class, PrimitiveTokenMarshaller.class),
    SHORT("Short", ShortToken.class, PrimitiveTokenMarshaller.class),
    /**
     * STRING alone maps to StringTokenMarshaller, which keeps null values apart; every other kind
     * goes through PrimitiveTokenMarshaller.
     */
    STRING("String", StringToken.class, StringTokenMarshaller.class);

    private final String typeName;
    private final Class<? extends Token<?>> tokenClass;
    private final Class<? extends TokenMarshallerAbstract<? extends Token<?>>> tokenMarshallerClass;

    private TokenType(String p_typeName,
                      Class<? extends Token<?>> p_tokenClass,
                      Class<? extends TokenMarshallerAbstract<? extends Token<?>>> p_tokenMarshallerClass)
    {
        // These checks run while the enum class initializes, so a null argument here would make
        // the whole class fail to load.
        if (p_typeName == null) {
            throw new ArgumentNullException();
        }

        if (p_tokenClass == null) {
            throw new ArgumentNullException();
        }

        if (p_tokenMarshallerClass == null) {
            throw new ArgumentNullException();
        }

        this.typeName = p_typeName;
        this.tokenClass = p_tokenClass;
        this.tokenMarshallerClass = p_tokenMarshallerClass;
    }

    public Class<? extends Token<?>> getTokenClass() {
        Class<? extends Token<?>> result = this.tokenClass;
        return result;
    }

    public Class<? extends TokenMarshallerAbstract<?>> getTokenMarshallerClass() {
        Class<? extends TokenMarshallerAbstract<?>> result = this.tokenMarshallerClass;
        return result;
    }

    public String getTypeName() {
        String result = this.typeName;
        return result;
    }

    /**
     * Matches the token class's simple name case-sensitively, for example "LongToken" gives LONG,
     * while "longtoken" returns null rather than throwing, leaving callers to check.
     */
    public static TokenType fromTokenClassName(String p_simpleClassName) {
        if (p_simpleClassName == null) {
            throw new ArgumentNullException();
        }

        TokenType result = null;

        TokenType[] tokenTypeArray = TokenType.values();
        for (TokenType tokenType : tokenTypeArray) {
            String simpleClassName = tokenType.getTokenClass().getSimpleName();

            if (simpleClassName.equals(p_simpleClassName)) {
                result = tokenType;
                break;
            }
        }

        return result;
    }

    /**
     * Several constants share PrimitiveTokenMarshaller, so looking up "PrimitiveTokenMarshaller"
     * returns the first in declaration order, BOOLEAN; only "StringTokenMarshaller" identifies a
     * single kind.
     */
    public static TokenType fromTokenMarshallerClassName(String p_simpleClassName) {
        if (p_simpleClassName == null) {
            throw new ArgumentNullException();
        }

        TokenType result = null;

        TokenType[] tokenTypeArray = TokenType.values();
        for (TokenType tokenType : tokenTypeArray) {
            String simpleClassName = tokenType.getTokenMarshallerClass().getSimpleName();

            if (simpleClassName.equals(p_simpleClassName)) {
                result = tokenType;
                break;
            }
        }

        return result;
    }

    /**
     * Matches the first column, for example "Integer" gives INTEGER and "Int" gives null.
     */
    public static TokenType fromTypeName(String p_typeName) {
        if (p_typeName == null) {
            throw new ArgumentNullException();
        }

        TokenType result = null;

        TokenType[] tokenTypeArray = TokenType.values();
        for (TokenType tokenType : tokenTypeArray) {
            String typeName = tokenType.getTypeName();

            if (typeName.equals(p_typeName)) {
                result = tokenType;
                break;
            }
        }

        return result;
    }

    /**
     * Matches the exact class with equals, so a subclass of a token class finds no entry and
     * reaches the exception below instead of its parent's marshaller.
     */
    public static TokenMarshallerAbstract<?> marshallerFor(Class<? extends Token<?>> p_tokenClass) {
        if (p_tokenClass == null) {
            throw new ArgumentNullException();
        }

        TokenMarshallerAbstract<?> result;

        Class<? extends TokenMarshallerAbstract<?>> marshallerClass = null;

        TokenType[] tokenTypeArray = TokenType.values();
        for (TokenType tokenType : tokenTypeArray) {
            if (tokenType.getTokenClass().equals(p_tokenClass)) {
                marshallerClass = tokenType.getTokenMarshallerClass();
                break;
            }
        }

        if (marshallerClass == null) {
            throw new RuntimeException("Der marshaller konnte nicht erstellt werden, " +
                "da der geforderte marshaller nicht gefunden wurde.");
        }

        try {
            // Class.newInstance needs an accessible no-argument constructor; each call yields a
            // new marshaller, and the checked reflection exceptions are rewrapped as
            // RuntimeException with the cause kept.
            result = marshallerClass.newInstance();
        }
        catch (InstantiationException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Same as the class variant but keyed by simple class name through fromTokenClassName; an
     * unknown name throws here, with the name in the message, instead of returning null.
     */
    public static TokenMarshallerAbstract<?> marshallerFor(String p_tokenClassName) {
        if (p_tokenClassName == null) {
            throw new ArgumentNullException();
        }

        TokenMarshallerAbstract<?> result;

        TokenType tokenType = fromTokenClassName(p_tokenClassName);

        if (tokenType == null) {
            throw new RuntimeException("Der marshaller konnte nicht ermittelt werden, " +
                "der übergebene token-Klassenname [" + p_tokenClassName + "] ungültig ist.");
        }

        Class<? extends TokenMarshallerAbstract<?>> marshallerClass = tokenType.getTokenMarshallerClass();

        try {
            result = marshallerClass.newInstance();
        }
        catch (InstantiationException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        return result;
    }
}
