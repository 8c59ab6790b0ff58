/*
 * Turns a JWT, given either as a string or as the first Authorization header of a reactive
 * exchange, into one of several typed Spring Security authentication tokens. Every typed fetch
 * method delegates to the generic getAuthentication, which strips "Bearer " and hands the token to
 * parse. parse verifies the signature with the secret, reads the info, list and auth claims, and
 * builds the token reflectively. A token is returned only when its validate() accepts it,
 * otherwise null. fetchBaseAuthentication tries the types in a fixed order, and all methods are
 * static and share one preconfigured ObjectMapper.
 */
package com.bralera.jwt;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.bralera.jwt.authentication.ActivationAuthentication;
import com.bralera.jwt.authentication.AdminAuthentication;
import com.bralera.jwt.authentication.BaseAuthenticationToken;
import com.bralera.jwt.authentication.DeviceAuthentication;
import com.bralera.jwt.authentication.MediaAuthentication;
import com.bralera.jwt.authentication.PersonAuthentication;
import com.bralera.jwt.authentication.ProviderAuthentication;
import com.bralera.jwt.authentication.RightHolderCabinetAuthentication;
import com.bralera.jwt.authentication.ServiceAuthentication;
import com.bralera.jwt.authentication.WebSocketClientAuthentication;
import com.bralera.jwt.payload.AuthorizationPayload;
import com.bralera.jwt.payload.dto.ActivationInfo;
import com.bralera.jwt.payload.dto.AdminInfo;
import com.bralera.jwt.payload.dto.DeviceInfo;
import com.bralera.jwt.payload.dto.MediaInfo;
import com.bralera.jwt.payload.dto.PersonInfo;
import com.bralera.jwt.payload.dto.ProviderInfo;
import com.bralera.jwt.payload.dto.RightHolderUserInfo;
import com.bralera.jwt.payload.dto.ServiceInfo;
import com.bralera.jwt.payload.dto.WebSocketClientInfo;
import com.bralera.jwt.util.CustomJwtException;
import com.bralera.jwt.util.CustomUserDetails;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.server.ServerWebExchange;

/**
 * Public class for extracting data from JWT.
 */
public class JwtUnpacker implements JwtConfig {
    /**
     * Shared by every parse call across threads; it is configured only in the static block below,
     * before any method can use it, so changing settings elsewhere would affect all concurrent
     * callers.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    static {
        // Extra fields in the info claim are ignored instead of raising an IOException, so a
        // payload JSON with more properties than payloadClass still maps onto it.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Affects serialization only; this class only reads JSON, so the setting has no effect on
        // parsing here.
        objectMapper.enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    }

    /**
     * Only the first Authorization value is used; with the header absent or empty this returns
     * null without trying any token type.
     */
    public static BaseAuthenticationToken fetchBaseAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        ServerHttpRequest request = serverWebExchange.getRequest();
        List<String> tokens = request.getHeaders().get(HttpHeaders.AUTHORIZATION);
        if(tokens != null && !tokens.isEmpty()) {
            String token = tokens.getFirst();
            // The header value still carries its "Bearer " prefix here; the private
            // getAuthentication removes it.
            return fetchBaseAuthentication(token, secretKey);
        }
        return null;
    }

    /**
     * Tries device, WebSocket client, admin, provider, service, right-holder cabinet, person and
     * then media, returning the first non-null result, so a token accepted by several types
     * resolves to the earliest. Each attempt re-verifies the signature from scratch, and a parse
     * failure throws at the first attempt instead of falling through to the next type. Activation
     * is not part of this chain. A null string makes every attempt return null.
     */
    public static BaseAuthenticationToken fetchBaseAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken token = fetchDeviceAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        token = fetchWebSocketClientAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        token = fetchAdminAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        token = fetchProviderAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        token = fetchServiceAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        token = fetchRightHolderCabinetAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        token = fetchPersonAuthentication(jsonWebToken, secretKey);
        if(token != null) {
            return token;
        }
        // Media comes last, so its result, null included, is the chain's result.
        return fetchMediaAuthentication(jsonWebToken, secretKey);
    }

    /**
     * Private and string-only; reached solely through the fetchBaseAuthentication chain.
     */
    private static WebSocketClientAuthentication fetchWebSocketClientAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<WebSocketClientInfo> authentication = getAuthentication(jsonWebToken, secretKey, WebSocketClientInfo.class, WebSocketClientAuthentication.class);
            if(authentication != null) {
                // The cast holds because parse created the instance through
                // WebSocketClientAuthentication's own constructor.
                return (WebSocketClientAuthentication) authentication;
            }
        }
        return null;
    }

    /**
     * Header lookup and the missing-header null case are handled by the public exchange variant of
     * getAuthentication.
     */
    public static AdminAuthentication fetchAdminAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<AdminInfo> authentication = getAuthentication(serverWebExchange, secretKey, AdminInfo.class, AdminAuthentication.class);
        if(authentication != null) {
            return (AdminAuthentication) authentication;
        }
        return null;
    }

    /**
     * The null check is needed because the private getAuthentication calls replace on the string
     * and would otherwise throw NullPointerException.
     */
    public static AdminAuthentication fetchAdminAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<AdminInfo> authentication = getAuthentication(jsonWebToken, secretKey, AdminInfo.class, AdminAuthentication.class);
            if(authentication != null) {
                return (AdminAuthentication) authentication;
            }
        }
        return null;
    }

    public static DeviceAuthentication fetchDeviceAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<DeviceInfo> authentication = getAuthentication(serverWebExchange, secretKey, DeviceInfo.class, DeviceAuthentication.class);
        if(authentication != null) {
            return (DeviceAuthentication) authentication;
        }
        return null;
    }

    /**
     * Tried first by fetchBaseAuthentication, so its exceptions end that whole chain.
     */
    public static DeviceAuthentication fetchDeviceAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<DeviceInfo> authentication = getAuthentication(jsonWebToken, secretKey, DeviceInfo.class, DeviceAuthentication.class);
            if(authentication != null) {
                return (DeviceAuthentication) authentication;
            }
        }
        return null;
    }

    public static MediaAuthentication fetchMediaAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<MediaInfo> authentication = getAuthentication(serverWebExchange, secretKey, MediaInfo.class, MediaAuthentication.class);
        if(authentication != null) {
            return (MediaAuthentication) authentication;
        }
        return null;
    }

    /**
     * Media is the final fallback in fetchBaseAuthentication and follows the same null-guard
     * pattern.
     */
    public static MediaAuthentication fetchMediaAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<MediaInfo> authentication = getAuthentication(jsonWebToken, secretKey, MediaInfo.class, MediaAuthentication.class);
            if(authentication != null) {
                return (MediaAuthentication) authentication;
            }
        }
        return null;
    }

    public static ProviderAuthentication fetchProviderAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<ProviderInfo> authentication = getAuthentication(serverWebExchange, secretKey, ProviderInfo.class, ProviderAuthentication.class);
        if(authentication != null) {
            return (ProviderAuthentication) authentication;
        }
        return null;
    }

    public static ProviderAuthentication fetchProviderAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<ProviderInfo> authentication = getAuthentication(jsonWebToken, secretKey, ProviderInfo.class, ProviderAuthentication.class);
            if(authentication != null) {
                return (ProviderAuthentication) authentication;
            }
        }
        return null;
    }

    /**
     * Same header handling as the other exchange variants; returns null when the header is missing
     * or validate() rejects the token.
     */
    public static RightHolderCabinetAuthentication fetchRightHolderCabinetAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<RightHolderUserInfo> authentication = getAuthentication(serverWebExchange, secretKey, RightHolderUserInfo.class, RightHolderCabinetAuthentication.class);
        if(authentication != null) {
            return (RightHolderCabinetAuthentication) authentication;
        }
        return null;
    }

    /**
     * Follows the shared pattern: null input or a rejected token gives null, and signature or
     * mapping failures surface as CustomJwtException.
     */
    public static RightHolderCabinetAuthentication fetchRightHolderCabinetAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<RightHolderUserInfo> authentication = getAuthentication(jsonWebToken, secretKey, RightHolderUserInfo.class, RightHolderCabinetAuthentication.class);
            if(authentication != null) {
                return (RightHolderCabinetAuthentication) authentication;
            }
            return null;
        }
        return null;
    }

    /**
     * Person tokens can only be read from a string; there is no exchange variant.
     */
    public static PersonAuthentication fetchPersonAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<PersonInfo> authentication = getAuthentication(jsonWebToken, secretKey, PersonInfo.class, PersonAuthentication.class);
            if(authentication != null) {
                return (PersonAuthentication) authentication;
            }
            return null;
        }
        return null;
    }

    public static ServiceAuthentication fetchServiceAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<ServiceInfo> authentication = getAuthentication(serverWebExchange, secretKey, ServiceInfo.class, ServiceAuthentication.class);
        if(authentication != null) {
            return (ServiceAuthentication) authentication;
        }
        return null;
    }

    public static ServiceAuthentication fetchServiceAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<ServiceInfo> authentication = getAuthentication(jsonWebToken, secretKey, ServiceInfo.class, ServiceAuthentication.class);
            if(authentication != null) {
                return (ServiceAuthentication) authentication;
            }
        }
        return null;
    }

    /**
     * Activation tokens are never produced by fetchBaseAuthentication, so callers needing them
     * must use one of these two methods.
     */
    public static ActivationAuthentication fetchActivationAuthentication(ServerWebExchange serverWebExchange, String secretKey) throws CustomJwtException {
        BaseAuthenticationToken<ActivationInfo> authentication = getAuthentication(serverWebExchange, secretKey, ActivationInfo.class, ActivationAuthentication.class);
        if(authentication != null) {
            return (ActivationAuthentication) authentication;
        }
        return null;
    }

    public static ActivationAuthentication fetchActivationAuthentication(String jsonWebToken, String secretKey) throws CustomJwtException {
        if(jsonWebToken != null) {
            BaseAuthenticationToken<ActivationInfo> authentication = getAuthentication(jsonWebToken, secretKey, ActivationInfo.class, ActivationAuthentication.class);
            if(authentication != null) {
                return (ActivationAuthentication) authentication;
            }
        }
        return null;
    }

    /**
     * Public generic entry for a payload type not covered by the typed methods; tokenClass must
     * meet the constructor contract enforced in parse.
     */
    public static <P extends AuthorizationPayload> BaseAuthenticationToken<P> getAuthentication(ServerWebExchange serverWebExchange,
                                                 String secretKey,
                                                 Class<P> payloadClass,
                                                 Class<? extends BaseAuthenticationToken<P>> tokenClass) throws CustomJwtException {
        ServerHttpRequest request = serverWebExchange.getRequest();
        List<String> tokens = request.getHeaders().get(HttpHeaders.AUTHORIZATION);
        if(tokens != null && !tokens.isEmpty()) {
            // Same first-value rule as fetchBaseAuthentication; later Authorization values are
            // ignored.
            String token = tokens.get(0);
            return getAuthentication(token, secretKey, payloadClass, tokenClass);
        }
        return null;
    }

    private static <P extends AuthorizationPayload> BaseAuthenticationToken<P> getAuthentication(String jsonWebToken,
                                                 String secretKey,
                                                 Class<P> payloadClass,
                                                 Class<? extends BaseAuthenticationToken<P>> tokenClass) throws CustomJwtException {
        // replace removes every "Bearer " occurrence, not just a leading one, and a value without
        // the prefix passes unchanged; "Bearer abc.def.ghi" becomes "abc.def.ghi". A token that
        // parses but fails validate() yields null rather than an exception.
        BaseAuthenticationToken<P> baseAuthenticationToken = JwtUnpacker.parse(jsonWebToken.replace("Bearer ", ""), secretKey, payloadClass, tokenClass);
        if(baseAuthenticationToken.validate()) {
            return baseAuthenticationToken;
        }
        return null;
    }

    /**
     * Exceptions from signature checks, JSON mapping and reflection are all converted to
     * CustomJwtException, so callers handle a single checked type.
     */
    private static <P extends AuthorizationPayload> BaseAuthenticationToken<P> parse(String jwtToken,
                                                 String secretKey,
                                                 Class<P> payloadClass,
                                                 Class<? extends BaseAuthenticationToken<P>> tokenClass) throws CustomJwtException {
        try {
            // The String overload of setSigningKey treats the secret as Base64-encoded key bytes.
            // parseClaimsJws rejects unsigned, tampered, malformed and expired tokens with
            // JwtException subclasses, which become "Parsing error" below.
            Jws<Claims> jws = Jwts
                    .parser()
                    .setSigningKey(secretKey)
                    .parseClaimsJws(jwtToken);
            Claims claims = jws.getBody();
            // info holds the payload as JSON text, list holds a JSON array of authority names, and
            // only the presence of auth matters.
            String payloadClaim = claims.get("info", String.class);
            String authoritiesClaim = claims.get("list", String.class);
            String authorizedClaim = claims.get("auth", String.class);
            P payload = null;
            // A missing or empty info claim still yields a payload, built through the public
            // no-argument constructor; without one, NoSuchMethodException becomes "Bad
            // constructor".
            if(StringUtils.isNotEmpty(payloadClaim)) {
                payload = objectMapper.readValue(payloadClaim, payloadClass);
            } else {
                Constructor<?> payloadConstructor = payloadClass.getConstructor();
                payload = (P) payloadConstructor.newInstance();
            }

            List<String> stringAuthorities = new ArrayList<>();
            if(StringUtils.isNotEmpty(authoritiesClaim)) {
                // Read as a raw List; a claim of ["ADMIN","USER"] becomes two
                // SimpleGrantedAuthority entries, and an absent claim leaves the list empty.
                stringAuthorities = objectMapper.readValue(authoritiesClaim, List.class);
            }
            boolean authorized = false;
            // Only presence is tested: any non-empty value, including the text false, sets
            // authorized to true.
            if(StringUtils.isNotEmpty(authorizedClaim)) {
                authorized = true;
            }
            List<GrantedAuthority> authorities = new ArrayList<>();
            stringAuthorities.forEach(authority -> authorities.add(new SimpleGrantedAuthority(authority)));
            // getConstructor matches parameter types exactly, so tokenClass needs a public
            // constructor declared as (Collection, payloadClass, String, Long); one typed with
            // List or a payload supertype is not found.
            Constructor<?> tokenConstructor = tokenClass.getConstructor(Collection.class, payloadClass, String.class, Long.class);
            String subject = claims.getSubject();
            // The exp claim becomes epoch milliseconds, so exp 60 seconds after the epoch is
            // passed as 60000, and a token without exp passes null.
            Date expiration = claims.getExpiration();
            BaseAuthenticationToken<P> baseAuthenticationToken = (BaseAuthenticationToken<P>) tokenConstructor.newInstance(
                    authorities,
                    payload,
                    subject,
                    expiration != null ? expiration.getTime() : null
            );
            // Runs after construction, so this value replaces whatever authenticated state the
            // token constructor set.
            baseAuthenticationToken.setAuthenticated(authorized);
            // The details carry the compact token string with the "Bearer " prefix already
            // stripped.
            UserDetails customUserDetails = new CustomUserDetails(jwtToken);
            baseAuthenticationToken.setDetails(customUserDetails);
            return baseAuthenticationToken;
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new CustomJwtException("Bad constructor: " + e.getMessage() + ". ");
        } catch (JwtException | IOException e) {
            throw new CustomJwtException("Parsing error: " + e.getMessage() + ". ");
        }
    }
}
