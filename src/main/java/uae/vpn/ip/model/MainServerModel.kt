/*
 * Wraps the raw JSON array that RemoteDatabase parses from the server list.
 */
package uae.vpn.ip.model

import org.json.JSONArray

class MainServerModel(val servers: JSONArray)
