/*
 * Holds one FlickerRepository, kept in the final field memeService.
 */
package meme.service;

public final class MemeRepository {
    public final FlickerRepository memeService;

    public MemeRepository(FlickerRepository memeService) {
        super();
        this.memeService= memeService;
    }
}
