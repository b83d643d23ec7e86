#version 330

// Blurs the main image by Radius pixels (9x9 taps spread over the radius), then mixes it toward
// grey: Saturation 1 keeps the colours, 0 is greyscale.

uniform sampler2D InSampler;

layout(std140) uniform DesaturateConfig {
    float Saturation;
};

layout(std140) uniform AlsaraBlurConfig {
    float Radius;
};

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 step = Radius / 4.0 / vec2(textureSize(InSampler, 0));
    vec3 sum = vec3(0.0);
    for (int x = -4; x <= 4; x++) {
        for (int y = -4; y <= 4; y++) {
            sum += texture(InSampler, texCoord + vec2(x, y) * step).rgb;
        }
    }
    vec3 color = sum / 81.0;
    float grey = dot(color, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(mix(vec3(grey), color, Saturation), 1.0);
}
