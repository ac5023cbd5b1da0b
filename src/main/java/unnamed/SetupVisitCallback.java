/*
 * Handles the Retrofit reply to the visit setup request. On success it puts the visit hash, and
 * the visitor hash when present, into static token fields on the request interceptor. It saves
 * those tokens and the country id to shared preferences through the job's application. Failures
 * are only logged.
 */
package unnamed;

import com.udemy.android.client.helper.UdemyAPIRequestInterceptor;
import com.udemy.android.dao.model.Visit;
import com.udemy.android.helper.L;
import com.udemy.android.job.SetupVisitJob;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetupVisitCallback implements Callback {

    final SetupVisitJob setupVisitJob;

    public SetupVisitCallback(SetupVisitJob setupVisitJob) {
        this.setupVisitJob = setupVisitJob;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to Visit before any checks, so a body of another type fails here rather
        // than in handleVisit.
        handleVisit( (Visit) o, response );
    }

    public void handleVisit(Visit visit, Response response) {
        // A null visit or blank hash leaves every token and preference unchanged, so visitor and
        // country are applied only together with a new visit hash.
        if (visit != null && StringUtils.isNotBlank(visit.getHash())) {
            UdemyAPIRequestInterceptor.visitToken = visit.getHash();
            setupVisitJob.application.addToSharedPref(
                    "com.udemy.android.sa.phpMySqlTutorial.visit",
                    UdemyAPIRequestInterceptor.visitToken);

            // The refresh timer is reset only after a usable visit hash has been stored.
            SetupVisitJob.updateVisitRefreshTimer(setupVisitJob.application);

            if (visit.getVisitor() != null &&
                    StringUtils.isNotBlank(visit.getVisitor().getHash())) {
                UdemyAPIRequestInterceptor.visitorToken =
                        visit.getVisitor().getHash();
                setupVisitJob.application.addToSharedPref(
                        "com.udemy.android.sa.phpMySqlTutorial.visitor",
                        UdemyAPIRequestInterceptor.visitorToken);
            }

            if (visit.getCountry() != null &&
                    StringUtils.isNotBlank(visit.getCountry().getId())) {
                setupVisitJob.application.addToSharedPref(
                        "com.udemy.android.sa.phpMySqlTutorial.country",
                        visit.getCountry().getId());
            }
        }
    }


    @Override
    public void failure(RetrofitError retrofitError) {
        L.e(retrofitError);
    }

}
