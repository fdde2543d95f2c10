/*
 * Holds a process-wide flag for whether the VPN is connected.
 */
package uae.vpn.ip.vpn

object Constant {
    var isVpnConnected = false
}
