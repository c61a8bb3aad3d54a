/*
 * Subscriber that adds no handling and inherits every callback unchanged.
 */
package com.solsavio.common.utils.file.oss

import app.evidence.callback.EvidenceResponseSubscriber

class EmptyUploadObserver : EvidenceResponseSubscriber<Any>()
