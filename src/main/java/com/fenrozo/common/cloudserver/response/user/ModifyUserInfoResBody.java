/*
 * Declares an empty Serializable response with no fields or methods.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

public class ModifyUserInfoResBody implements Serializable {

}
