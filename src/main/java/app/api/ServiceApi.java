/*
 * Exposes BaseService under this package and adds no members.
 */
package app.api;

import service.BaseService;

public interface ServiceApi extends BaseService {
}
