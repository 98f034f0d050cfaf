// Stand-in for AndroidX Navigation UI's AppBarConfiguration: a type only, MainActivity keeps a field of it.
package androidx.navigation.ui;

public class AppBarConfiguration {
}
