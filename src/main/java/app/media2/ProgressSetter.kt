package app.media2

class ProgressSetter(val md: MediaUploadTask) : (Int) -> Unit {
    override fun invoke(it: Int){
        md.progress = it
        MediaUploadTask.notifyProgress(md)
    }
}
