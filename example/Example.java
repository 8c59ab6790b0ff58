/*
 * Runs one round trip through the token library from the command line. It builds a device payload
 * and authorities from the arguments and packs them with the compressed form, which the tests show
 * signs with HS512 and zips with DEF. It then reads the string back through the general reader and
 * prints the WebSocket-client token derived from it. Library failures end with exit code 1 and a
 * short argument list with code 2.
 */
import com.bralera.jwt.JwtPacker;
import com.bralera.jwt.JwtUnpacker;
import com.bralera.jwt.authentication.DeviceAuthentication;
import com.bralera.jwt.authentication.factory.WebSocketAuthenticationFactory;
import com.bralera.jwt.payload.dto.DeviceInfo;
import com.bralera.jwt.util.CustomJwtException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

/**
 * Packs a device token, reads it back and derives its WebSocket-client token.
 * Arguments: a Base64 secret key, a device id, a device unique id, then any authorities.
 */
public class Example {

    public static void main(String[] args) {
        if (args.length < 3) {
            System.err.println("Usage: Example <base64 secret key> <device id> <device unique id> [authority ...]");
            // Exits before anything is read, so args[0] to args[2] below always exist.
            System.exit(2);
        }
        String secretKey = args[0];
        DeviceInfo deviceInfo = new DeviceInfo();
        // A non-numeric id throws NumberFormatException here, before the try block, so it does not
        // become exit code 1.
        deviceInfo.setId(Integer.valueOf(args[1]));
        deviceInfo.setUniqueId(args[2]);
        // Arguments after the third become authorities, and with exactly three the list is empty;
        // the type witness makes the result a List<GrantedAuthority>.
        List<GrantedAuthority> authorities = Arrays.stream(args, 3, args.length)
                .<GrantedAuthority>map(SimpleGrantedAuthority::new)
                .toList();

        // A null validUntil leaves out the "exp" claim, as JwtPackerTest checks.
        DeviceAuthentication deviceAuthentication = new DeviceAuthentication(authorities, deviceInfo, args[2], null);
        // Without this, the tests show no "auth" claim is written and the token reads back
        // unauthenticated.
        deviceAuthentication.setAuthenticated(true);
        try {
            String jwt = JwtPacker.compactCompressed(deviceAuthentication, new Date(), secretKey);
            System.out.println("JWT: " + jwt);

            DeviceAuthentication readBack = (DeviceAuthentication) JwtUnpacker.fetchBaseAuthentication("Bearer " + jwt, secretKey);
            // Null means no token type accepted the payload.
            if (readBack == null) {
                System.err.println("The token holds no valid device token.");
                System.exit(1);
            }
            System.out.println("Read back: " + readBack);
            System.out.println("WebSocket client: " + WebSocketAuthenticationFactory.create(readBack));
        } catch (CustomJwtException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
