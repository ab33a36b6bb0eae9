#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform float timedelta;
varying vec4 v_color;
varying vec2 v_texCoords;

void main() {
    vec4 texel = texture2D(u_texture, v_texCoords);
    float glow = 0.8 + 0.2 * sin(timedelta * 3.0 + (v_texCoords.x + v_texCoords.y) * 60.0);
    gl_FragColor = v_color * vec4(texel.rgb * glow, texel.a);
}
