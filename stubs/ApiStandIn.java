// Stand-in for the course API server, which can't be had here: a mockwebserver Dispatcher that
// answers the app's three calls from each request.
package stubs;

import java.util.*;
import java.util.concurrent.*;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiStandIn extends Dispatcher {
    final String countryId;
    public final Map<String, Long> userIdsByToken = new HashMap<>();
    /** Each device event received: its name and JSON body. */
    public final BlockingQueue<String[]> deviceEvents = new LinkedBlockingQueue<>();

    public ApiStandIn(String countryId) {
        this.countryId = countryId;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        switch (request.getRequestUrl().encodedPath()) {
            case "/visits":
                String visitor = request.getHeader("Visitor");
                return new MockResponse().setBody("{hash:'" + UUID.randomUUID() + "',visitor:{hash:'"
                        + (visitor == null ? UUID.randomUUID() : visitor)
                        + "'},country:{id:'" + countryId + "'}}");
            case "/users/me":
                Long id = userIdsByToken.get(String.valueOf(request.getHeader("Authorization")).substring(7));
                return id == null ? new MockResponse().setResponseCode(401)
                        : new MockResponse().setBody("{id:" + id + "}");
            case "/device-events":
                deviceEvents.add(new String[] {request.getRequestUrl().queryParameter("name"),
                        request.getBody().readUtf8()});
                return new MockResponse();
        }
        return new MockResponse().setResponseCode(404);
    }
}
