/*
 * Holds the PredictService passed in, in flickerApi, and defines no operations of its own.
 */
package meme.service;

import app.network.PredictService;

public final class FlickerRepository {
    public final PredictService flickerApi;

    public FlickerRepository(PredictService flickerApi) {
        super();
        this.flickerApi = flickerApi;
    }


}
