// Stand-in for AndroidX Annotation's Nullable: a marker that a value may be null; it has no effect at run time.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
