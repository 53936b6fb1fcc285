package app

import stub.StubServer

/** Starts the backend stand-in on a loopback port and points the app's backend setting at it. */
fun startBackend(): StubServer = StubServer().start().also { System.setProperty("app.base_url", it.baseUrl) }
