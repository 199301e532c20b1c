package app.media2

class SecondaryProgressSetter(val md: FileUploadTask) : (Int) -> Unit {
    override fun invoke(it: Int){
        md.progress = it
        FileUploadTask.notifyProgress(md)
    }
}
