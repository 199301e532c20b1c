package app.net.http

import common.EmptyResponseBody
import methods.HttpMethod
import net.Interceptor
import net.PlacesRequest
import stream.RestCallDecoderR
import stream.RestCallDecoderS

import java.io.IOException
import java.net.ProtocolException

/** Makes the network call to the server. */
class CallServerInterceptor(
    private val forWebSocket: Boolean
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): PlacesRequest {
        // The chain must already carry an exchange; a null one throws here.
        val exchange = chain.exchange!!
        val request = chain.request
        val requestBody = request.body
        // Taken before the headers are written and stored as sentRequestAtMillis.
        val sentRequestMillis = System.currentTimeMillis()

        // Every I/O failure in this method goes to trackFailure before it is rethrown.
        try {
            exchange.codec.writeRequestHeaders(request)
        } catch (e: IOException) {
            exchange.trackFailure(e)
            throw e
        }

        var responseBuilder: PlacesRequest.Builder? = null
        if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equals(request.headers.get("Expect"), ignoreCase = true)) {
                try {
                    exchange.codec.flushRequest()
                } catch (e: IOException) {
                    exchange.trackFailure(e)
                    throw e
                }
                // A non-null builder means the server answered early, so the body is never
                // written.
                responseBuilder = exchange.responseHeaders(true)
            }
            if (responseBuilder == null) {
                // Write the request body if the "Expect: 100-continue" expectation was met.
                exchange.isDuplex = false
                val contentLength = request.body!!.contentLength()
                val bufferedRequestBody =
                    RestCallDecoderR(exchange.RequestBodySink(
                        exchange.codec.createRequestBody(request, contentLength), contentLength))
                requestBody.writeTo(bufferedRequestBody)
                // Closing the sink completes the request body.
                bufferedRequestBody.close()
            } else {
                exchange.call.messageDone(exchange, true, false, null)
                // An HTTP/1 connection is left with an unsent body and can't be reused. HTTP/2
                // streams are independent.
                if (exchange.connection.http2Connection == null) {
                    // Prevent further exchanges on this connection.
                    exchange.codec.connection().noNewExchanges()
                }
            }
        } else {
            // There is no body to send, so the request is marked done right away.
            exchange.call.messageDone(exchange, true, false, null)
        }

        try {
            exchange.codec.finishRequest()
        } catch (e: IOException) {
            exchange.trackFailure(e)
            throw e
        }
        // Null means either there was no expectation or it was met, so the headers are read now.
        if (responseBuilder == null) {
            responseBuilder = exchange.responseHeaders(false)!!
        }

        responseBuilder.request = request
        responseBuilder.handshake = exchange.connection.handshake
        responseBuilder.sentRequestAtMillis = sentRequestMillis
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
        var response = responseBuilder.build()

        var code = response.code

        // Only one unrequested 100 is skipped. A second one would be returned as the response.
        if (code == 100) {
            // Server sent a 100-continue even though we did not request one.
            // Try again to read the actual response status.
            val continuedBuilder = exchange.responseHeaders(false)!!

            continuedBuilder.request = request
            continuedBuilder.handshake = exchange.connection.handshake
            continuedBuilder.sentRequestAtMillis = sentRequestMillis
            continuedBuilder.receivedResponseAtMillis = System.currentTimeMillis()
            response = continuedBuilder.build()

            code = response.code
        }

        // A 101 on a websocket call gets an empty body, so the stream is left unread.
        response = if (forWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            val builder = PlacesRequest.Builder(response)
            builder.body = EmptyResponseBody.empty
            builder.build()
        } else {
            val builder = PlacesRequest.Builder(response)
            val body = try {
                val contentType = response.header("Content-Type")
                val contentLength = exchange.codec.reportedContentLength(response)
                val rawSource = exchange.codec.openResponseBodySource(response)
                SourceResponseBody(contentType, contentLength,
                    RestCallDecoderS(exchange.ResponseBodySource(rawSource, contentLength)))
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
            builder.body = body
            builder.build()
        }

        // A close from either side ends reuse of the connection.
        if ("close".equals(response.request.headers.get("Connection"), ignoreCase = true) ||
            "close".equals(response.header("Connection"), ignoreCase = true)) {
            exchange.codec.connection().noNewExchanges()
        }

        // 204 and 205 must carry no body. An unknown length of -1 passes.
        if ((code == 204 || code == 205) && (response.body?.contentLength() ?: -1L) > 0L) {
            throw ProtocolException(
                "HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}"
            )
        }

        return response
    }
}
