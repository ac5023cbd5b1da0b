// Stand-in for the course API server: a mockwebserver Dispatcher answering the app's three calls.
package stubs;

import java.util.*;
import java.util.concurrent.*;

import okhttp3.mockwebserver.*;

public class ApiStandIn extends Dispatcher {
    final String countryId;
    public final Map<String, Long> userIdsByAuthorization = new HashMap<>();
    public final BlockingQueue<String[]> deviceEvents = new LinkedBlockingQueue<>();

    public ApiStandIn(String countryId) {
        this.countryId = countryId;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String visitor = request.getHeader("Visitor");
        Long userId = userIdsByAuthorization.get(request.getHeader("Authorization"));
        switch (request.getRequestUrl().encodedPath()) {
            case "/visits":
                return new MockResponse().setBody("{hash:'" + UUID.randomUUID() + "',visitor:{hash:'"
                        + (visitor == null ? UUID.randomUUID() : visitor) + "'},country:{id:'" + countryId + "'}}");
            case "/users/me":
                return userId == null ? new MockResponse().setResponseCode(401) : new MockResponse().setBody("{id:" + userId + "}");
            case "/device-events":
                deviceEvents.add(new String[] {request.getRequestUrl().queryParameter("name"), request.getBody().readUtf8()});
                return new MockResponse();
        }
        return new MockResponse().setResponseCode(404);
    }
}
