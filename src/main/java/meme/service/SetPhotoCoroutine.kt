/*
 * Uploads a photo part and a request body through the meme service and emits the resulting
 * PostCard into a flow; the class itself serves as the suspend block of that flow.
 */
package meme.service

import app.model.PostCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SetPhotoCoroutine(val repository: MemeRepository, val part: MultipartBody.Part?, val body: RequestBody) : suspend (FlowCollector<PostCard>) -> Unit {
    suspend fun run(flowCollector: FlowCollector<PostCard>){
       // The continuation is passed straight to predict as its suspend-call argument, so a
       // suspended call resumes here and a direct return is used at once.
       val data =  suspendCoroutineUninterceptedOrReturn<PostCard> { repository.memeService.flickerApi.predict(part, body, it) }
        flowCollector.emit(data)
    }

    /** The block of the upload's flow. */
    override suspend fun invoke(flowCollector: FlowCollector<PostCard>) = run(flowCollector)
}

/** Flow.catch for Java callers, to whom `catch` is a keyword. */
fun <T> Flow<T>.catchErrors(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = catch(action)
