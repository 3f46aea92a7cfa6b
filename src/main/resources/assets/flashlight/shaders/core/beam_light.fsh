#version 150

// Sampler0: the block atlas; Sampler1: the cookie; Sampler2: the shadow map
uniform sampler2D Sampler0;
uniform sampler2D Sampler1;
uniform sampler2D Sampler2;

uniform vec4 ColorModulator;
uniform vec3 BeamOrigin;
uniform vec3 BeamDir;
uniform vec3 BeamU;
uniform vec3 BeamV;
uniform float TanSpot;
uniform float LensRadius;
uniform float Contrast;
uniform float EdgeSoften;
uniform float EdgeStart;
uniform float Gain;
uniform float Glow;
uniform vec3 LightColor;
uniform float ShadowEnabled;
uniform vec3 ShadowOrigin;
uniform vec3 ShadowDir;
uniform vec3 ShadowU;
uniform vec3 ShadowV;
uniform float ShadowAngle;
uniform float ShadowRange;
uniform float ShadowSize;

in vec3 beamSpacePos;
in vec4 vertexColor;
in vec2 texCoord0;

out vec4 fragColor;

// How much light reaches the point past the blocks in front of it, from the shadow map:
// per texel R and G the distance to the first opaque hit (high byte, low byte), B the share
// passing the cutout layers, A the distance to the first cutout layer (1 when none); distances
// are fractions of ShadowRange.
float shadow(vec3 p) {
    vec3 d = p - ShadowOrigin;
    float z = dot(d, ShadowDir);
    if (z <= 0.0) {
        return 1.0;
    }
    vec2 uv = atan(vec2(dot(d, ShadowU), dot(d, ShadowV)) / z) / ShadowAngle * 0.5 + 0.5;
    if (any(lessThan(uv, vec2(0.0))) || any(greaterThanEqual(uv, vec2(1.0)))) {
        return 1.0;
    }
    vec4 texel = texelFetch(Sampler2, ivec2(uv * ShadowSize), 0);
    float dist = length(d);
    // one texel's width at that distance, so a surface does not shadow itself
    float bias = 0.1 + dist * 2.0 * ShadowAngle / ShadowSize;
    float opaque = (texel.r * 255.0 * 256.0 + texel.g * 255.0) / 65535.0 * ShadowRange;
    if (dist > opaque + bias) {
        return 0.0;
    }
    if (texel.a < 1.0 && dist > texel.a * ShadowRange + bias) {
        return texel.b;
    }
    return 1.0;
}

void main() {
    vec4 surface = texture(Sampler0, texCoord0);
    if (surface.a < 0.1) {
        discard;
    }
    // the point in beam space: s and q reach 1 at the cone's edge
    vec3 w = beamSpacePos - BeamOrigin;
    float t = dot(w, BeamDir);
    if (t <= 0.0) {
        discard;
    }
    vec2 sq = vec2(dot(w, BeamU), dot(w, BeamV)) / (t * TanSpot + LensRadius);
    float r = length(sq);
    if (r >= 1.0) {
        discard;
    }
    float pattern = pow(texture(Sampler1, sq * 0.5 + 0.5).r, Contrast);
    // the rim fades from EdgeStart outward, by the share EdgeSoften
    float edge = 1.0 - EdgeSoften * smoothstep(EdgeStart, 1.0, r);
    float lit = ShadowEnabled > 0.5 ? shadow(beamSpacePos) : 1.0;
    // vertex alpha is the light relative to the gain; rgb the light's color on this block
    vec3 light = vertexColor.rgb * vertexColor.a * Gain + LightColor * Glow;
    fragColor = vec4(surface.rgb * light * pattern * edge * lit, 1.0) * ColorModulator;
}
