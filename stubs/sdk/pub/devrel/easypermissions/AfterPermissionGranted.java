package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for EasyPermissions' AfterPermissionGranted (the served 3.0.0 needs AndroidX, which
 * cannot sit beside the support library here): marks the method that
 * EasyPermissions.onRequestPermissionsResult runs again once every permission asked for under
 * the request code value is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
