// Stand-in for AndroidX Annotation's NonNull: a marker that a value is never null; it has no effect at run time.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
