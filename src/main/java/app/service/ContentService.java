/*
 * Declares four asynchronous backend calls (query, event, details and paged section), each
 * returning an RxJava Single.
 */
package app.service;

import io.reactivex.Single;

import java.util.List;

public interface ContentService {

    Single submitQuery(String query, List filters, String context);

    Single sendEvent(String name, String category, int value, List attributes, String source);

    Single fetchDetails(String id);

    Single fetchSection(String id, String type, int page);
}
