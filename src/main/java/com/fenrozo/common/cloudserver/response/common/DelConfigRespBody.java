/*
 * Serializable response body with no fields, so it carries no data.
 */
package com.fenrozo.common.cloudserver.response.common;

import java.io.Serializable;

public class DelConfigRespBody implements Serializable{

}
