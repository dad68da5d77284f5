/*
 * Runtime-retained field annotation giving a field's column settings: alignment, name, skip flag,
 * title, type and width.
 */
package com.lorlarex.dataexporter.annotation;

import com.lorlarex.dataexporter.model.AlignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target (ElementType.FIELD)
public @interface Column {

    // Annotation elements cannot default to null, so Null and NullClass serve as the marker
    // defaults for name, title and type.
    final String Null = "null";

    final class NullClass {
    };

    AlignType align()  default AlignType.MIDDLE_LEFT;

    String name() default Null;

    boolean skip()  default false;

    String title() default Null;

    Class type() default NullClass.class;

    int width() default -1;

}
