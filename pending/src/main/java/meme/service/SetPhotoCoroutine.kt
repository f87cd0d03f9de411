package meme.service

import app.model.PostCard
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SetPhotoCoroutine(val repository: MemeRepository, val part: MultipartBody.Part?, val body: RequestBody) {
    suspend fun run(flowCollector: FlowCollector<PostCard>){
       // Exactly one value is emitted. If upload throws, nothing is emitted and the error reaches
       // the collector.
       val data =  repository.memeService.flickerApi.upload(part,body)
        flowCollector.emit(data)
    }
}
